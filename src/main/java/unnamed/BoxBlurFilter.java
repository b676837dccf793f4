/*
 * Blurs an image with a square box kernel of side 2·radius+1 by running one one-dimensional pass
 * twice. Each pass averages along rows and writes its output transposed, so the second pass, given
 * swapped dimensions, blurs the former columns and transposes the result back to the original
 * orientation. Pixels beyond an edge count as copies of the edge pixel, and each ARGB channel,
 * alpha included, is averaged on its own.
 */
package unnamed;

import java.awt.image.BufferedImage;

public final class BoxBlurFilter extends AbstractImageFilter {
    private final int radius;

    public BoxBlurFilter() {
        this(3);
    }

    public BoxBlurFilter(final int radius) {
        // Zero or negative radii become 1, so the kernel is always at least 3 wide.
        this.radius = radius <= 0 ? 1 : radius;
    }

    @Override
    public final BufferedImage filter(final BufferedImage src, BufferedImage dst) {
        final int width = src.getWidth();
        final int height = src.getHeight();
        // With no destination a compatible one is created; the result is always returned, never
        // written back to src.
        if (dst == null) {
            dst = createCompatibleDestImage(src, null);
        }
        final int[] inPixels = new int[width * height];
        final int[] outPixels = new int[width * height];
        GraphicsUtil.getPixels(src, 0, 0, width, height, inPixels);
        blurPixels(inPixels, outPixels, width, height, this.radius);
        // The output of the first pass is column-major, so swapping width and height makes this
        // pass blur vertically, reusing inPixels as its output.
        blurPixels(outPixels, inPixels, height, width, this.radius);
        GraphicsUtil.setPixels(dst, 0, 0, width, height, inPixels);
        return dst;
    }

    // Blurs each row horizontally and writes the result transposed into dst.
    private static void blurPixels(final int[] src, final int[] dst, final int width, final int height, final int radius) {
        int rowStart = 0;
        // For radius 3 the kernel is 7 wide, and the table holds every sum from 0 to 256·7−1,
        // replacing each division with a lookup.
        final int kernelSize = 1 + (radius << 1);
        final int radiusPlusOne = radius + 1;
        final int[] divideTable = new int[256 * kernelSize];
        for (int i = 0; i < divideTable.length; ++i) {
            divideTable[i] = i / kernelSize;
        }
        // Offsets for the first radius pixels to the right; when the row is shorter than the
        // radius they stop at the last pixel.
        final int[] clampedOffsets = new int[radiusPlusOne];
        if (radius < width) {
            for (int i = 0; i < clampedOffsets.length; ++i) {
                clampedOffsets[i] = i;
            }
        }
        else {
            for (int i = 0; i < width; ++i) {
                clampedOffsets[i] = i;
            }
            for (int i = width; i < clampedOffsets.length; ++i) {
                clampedOffsets[i] = width - 1;
            }
        }
        for (int row = 0; row < height; ++row) {
            int alphaSum = 0;
            int blueSum = 0;
            int redSum = 0;
            int greenSum = 0;
            final int firstPixel = src[rowStart];
            // The first pixel is counted radius+1 times to cover itself and the radius positions
            // beyond the left edge; with radius 1 the first output is (2·p0 + p1) / 3.
            alphaSum += radiusPlusOne * (firstPixel >>> 24);
            redSum += radiusPlusOne * (firstPixel >> 16 & 0xFF);
            greenSum += radiusPlusOne * (firstPixel >> 8 & 0xFF);
            blueSum += radiusPlusOne * (firstPixel & 0xFF);
            for (int i = 1; i <= radius; ++i) {
                final int pixel = src[rowStart + clampedOffsets[i]];
                alphaSum += pixel >>> 24;
                redSum += (pixel >> 16 & 0xFF);
                greenSum += (pixel >> 8 & 0xFF);
                blueSum += (pixel & 0xFF);
            }
            int outIndex = row;
            for (int j = 0; j < width; ++j) {
                // Writing at row + j·height stores the result transposed.
                dst[outIndex] = (divideTable[alphaSum] << 24 | divideTable[redSum] << 16 | divideTable[greenSum] << 8 | divideTable[blueSum]);
                outIndex += height;
                // The window slides by adding the pixel radius+1 ahead and removing the one radius
                // behind, both clamped to the row, so each step costs the same whatever the
                // radius.
                int next = j + radiusPlusOne;
                if (next >= width) {
                    next = width - 1;
                }
                int prev = j - radius;
                if (prev < 0) {
                    prev = 0;
                }
                final int nextPixel = src[rowStart + next];
                final int prevPixel = src[rowStart + prev];
                alphaSum = alphaSum + (nextPixel >>> 24) - (prevPixel >>> 24);
                redSum = redSum + (nextPixel >> 16 & 0xFF) - (prevPixel >> 16 & 0xFF);
                greenSum = greenSum + (nextPixel >> 8 & 0xFF) - (prevPixel >> 8 & 0xFF);
                blueSum = blueSum + (nextPixel & 0xFF) - (prevPixel & 0xFF);
            }
            rowStart += width;
        }
    }
}
