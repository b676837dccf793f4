/*
 * Read and write access to one string value, through getValue and setValue.
 */
package unnamed;

interface StringSetting {
    String getValue();

    void setValue(String value);
}
