/*
 * SINGLE is the only type CurdTrusteeShipObject can name.
 */
package cn.zenlatec.data.enums;

public enum ObjectType {
    SINGLE
}
