/*
 * Verifies the current request's bearer token with HMAC-SHA256 under jwt.secret and copies its
 * roleId claim into a new LoginUser. The request comes from the attributes bound to the calling
 * thread, so this works only during a request or where a test binds attributes.
 */
package cn.zenlatec.config.token;

import cn.zenlatec.data.pojo.user.LoginUser;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Reads the user from the "Authorization: Bearer" HS256 token of the current request.
 */
@Component
public class JwtUtils {
    @Value("${jwt.secret}")
    private String secret;

    public LoginUser getLoginUser() {
        String authorization = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
                .getRequest().getHeader("Authorization");
        LoginUser loginUser = new LoginUser();
        // The first seven characters, "Bearer ", are cut off before verifying. A missing
        // Authorization header, or a token that fails signature verification, throws instead of
        // returning a user.
        loginUser.setRoleId(JWT.require(Algorithm.HMAC256(secret)).build()
                .verify(authorization.substring("Bearer ".length())).getClaim("roleId").asString());
        return loginUser;
    }
}
