/*
 * Column types for CurdModel; TEXT is that annotation's default.
 */
package cn.zenlatec.data.enums;

public enum ObjectColumnType {
    TEXT, BOOLEAN
}
