/*
 * Runtime annotation holding one required ObjectType, used nested in CurdModelObject.
 */
package cn.zenlatec.annotation.model;

import cn.zenlatec.data.enums.ObjectType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CurdTrusteeShipObject {
    ObjectType type();
}
