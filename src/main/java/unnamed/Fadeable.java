package unnamed;

/**
 * Implemented by components which will have their alpha value (transparency)
 * set.
 */
public interface Fadeable {

    /**
     * This gets called to set the transparency value of a component.
     * @param alpha The transparency value that should be applied, 0-1
     */
    public void setAlpha(float alpha);

}
