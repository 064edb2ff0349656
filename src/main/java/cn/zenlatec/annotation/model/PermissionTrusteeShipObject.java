/*
 * Runtime annotation holding a required key and parent, nested in CurdModelObject.
 */
package cn.zenlatec.annotation.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PermissionTrusteeShipObject {
    String key();

    String parent();
}
