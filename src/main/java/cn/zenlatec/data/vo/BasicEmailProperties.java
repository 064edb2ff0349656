/*
 * Abstract base for email request objects; it holds only the recipient address, exposed through a
 * getter and a setter.
 */
package cn.zenlatec.data.vo;

public abstract class BasicEmailProperties {
    private String receiveEmail;

    public String getReceiveEmail() {
        return receiveEmail;
    }

    public void setReceiveEmail(String receiveEmail) {
        this.receiveEmail = receiveEmail;
    }
}
