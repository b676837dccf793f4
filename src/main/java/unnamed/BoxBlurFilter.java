package unnamed;

import java.awt.image.BufferedImage;

public final class BoxBlurFilter extends AbstractImageFilter {
    private final int radius;

    public BoxBlurFilter() {
        this(3);
    }

    public BoxBlurFilter(final int radius) {
        this.radius = radius <= 0 ? 1 : radius;
    }

    @Override
    public final BufferedImage filter(final BufferedImage src, BufferedImage dst) {
        final int width = src.getWidth();
        final int height = src.getHeight();
        if (dst == null) {
            dst = createCompatibleDestImage(src, null);
        }
        final int[] inPixels = new int[width * height];
        final int[] outPixels = new int[width * height];
        GraphicsUtil.getPixels(src, 0, 0, width, height, inPixels);
        blurPixels(inPixels, outPixels, width, height, this.radius);
        blurPixels(outPixels, inPixels, height, width, this.radius);
        GraphicsUtil.setPixels(dst, 0, 0, width, height, inPixels);
        return dst;
    }

    // Blurs each row horizontally and writes the result transposed into dst.
    private static void blurPixels(final int[] src, final int[] dst, final int width, final int height, final int radius) {
        int sum = 0;
        int n = 0;
        final int windmillDim = 1 + (radius << 1);
        final int radiusPlusOne = radius + 1;
        final int[] limitTable = new int[256 * windmillDim];
        for (int i = 0; i < limitTable.length; ++i) {
            limitTable[i] = i / windmillDim;
        }
        final int[] windmill = new int[radiusPlusOne];
        if (radius < width) {
            for (int i = 0; i < windmill.length; ++i) {
                windmill[i] = i;
            }
        }
        else {
            for (int i = 0; i < width; ++i) {
                windmill[i] = i;
            }
            for (int i = width; i < windmill.length; ++i) {
                windmill[i] = width - 1;
            }
        }
        for (int count = 0; count < height; ++count) {
            int xsum = sum;
            int ysum = sum;
            int x = sum;
            int y = sum;
            int n2 = n;
            final int t = src[n];
            xsum += radiusPlusOne * (t >>> 24);
            x += radiusPlusOne * (t >> 16 & 0xFF);
            y += radiusPlusOne * (t >> 8 & 0xFF);
            ysum += radiusPlusOne * (t & 0xFF);
            for (int i = 1; i <= radius; ++i) {
                final int t2 = src[n2 + windmill[i]];
                xsum += t2 >>> 24;
                x += (t2 >> 16 & 0xFF);
                y += (t2 >> 8 & 0xFF);
                ysum += (t2 & 0xFF);
            }
            int currentIndex = count;
            for (int j = 0; j < width; ++j) {
                dst[currentIndex] = (limitTable[xsum] << 24 | limitTable[x] << 16 | limitTable[y] << 8 | limitTable[ysum]);
                currentIndex += height;
                int next = j + radiusPlusOne;
                if (next >= width) {
                    next = width - 1;
                }
                int prev = j - radius;
                if (prev < 0) {
                    prev = 0;
                }
                final int nextNext = src[n2 + next];
                final int prevPrev = src[n2 + prev];
                xsum = xsum + (nextNext >>> 24) - (prevPrev >>> 24);
                x = x + (nextNext >> 16 & 0xFF) - (prevPrev >> 16 & 0xFF);
                y = y + (nextNext >> 8 & 0xFF) - (prevPrev >> 8 & 0xFF);
                ysum = ysum + (nextNext & 0xFF) - (prevPrev & 0xFF);
            }
            n += width;
        }
    }
}
