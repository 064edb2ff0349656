/*
 * A storage type's id is its constant name, as getType returns.
 */
package cn.zenlatec.data;

public enum UPLOADTYPE {
    LOCAL, ALYOSS, HWOBS, MINIO;

    public String getType() {
        return name();
    }
}
