/*
 * Applies the standard Jakarta @Email check to a field under one Chinese default message.
 * ReportAsSingleViolation reports this annotation's message in place of the inner one. The empty
 * validatedBy adds no check of its own, and, as with the standard check, null passes.
 */
package cn.zenlatec.annotation.vaild;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;
import jakarta.validation.ReportAsSingleViolation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@jakarta.validation.constraints.Email
@ReportAsSingleViolation
@Constraint(validatedBy = {})
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Email {
    String message() default "邮箱格式不正确";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
