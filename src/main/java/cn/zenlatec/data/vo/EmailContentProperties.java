/*
 * A plain-text mail: the base mail settings plus the text sent as its body.
 */
package cn.zenlatec.data.vo;

public class EmailContentProperties extends BasicEmailProperties {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
