/*
 * Field constraint checked by the nested Validator, which accepts values of any type. message has
 * no default, so each use must supply one, as ListStringRequest does.
 */
package cn.zenlatec.annotation.vaild;

import jakarta.validation.Constraint;
import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collection;

/**
 * Null, blank text and an empty collection are invalid.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = NotBlank.Validator.class)
public @interface NotBlank {
    String message();

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class Validator implements ConstraintValidator<NotBlank, Object> {
        @Override
        public boolean isValid(Object value, ConstraintValidatorContext context) {
            // Text needs at least one non-whitespace character, a collection needs at least one
            // element, and any other value need only be non-null. For example, " " and an empty
            // list fail, while the number 0 passes.
            return value instanceof CharSequence text ? !text.toString().isBlank()
                    : value instanceof Collection<?> collection ? !collection.isEmpty() : value != null;
        }
    }
}
