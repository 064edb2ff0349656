/*
 * The caller as JwtUtils fills it in: only the token's role id.
 */
package cn.zenlatec.data.pojo.user;

public class LoginUser {
    private String roleId;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }
}
