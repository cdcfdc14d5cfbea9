package org.lanbenex.pelvadex.ui.render;

/**
 * Interface for renderer objects able to return a string (message) to be
 * used to name an object to be shown to the user, like a label.
 * 
 * @param <T>
 *        object to be rendered type
 */
public interface Renderer<T> {

    /**
     * Provides a string to be used to build a label for the provided object.
     * 
     * @param elem
     *        object to be rendered
     * @return label to be used for the provided object
     */
    public String getMessage(T elem);

}
