package org.lanbenex.pelvadex.tools;

/**
 * Interface for e generic bean validator.
 */
public interface Validator<B>
{
    /**
     * Checks a bean's validity.
     *
     * @param bean the bean to validate
     * @param errors the errors found
     * @return true if the bean is valid
     */
    public boolean validate(B bean, Errors<?> errors);
}
