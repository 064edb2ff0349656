/*
 * A templated mail: the base settings plus a template name and the values filled into it. As the
 * test shows, template notice with {name: X} is sent as HTML that puts X in a paragraph.
 */
package cn.zenlatec.data.vo;

import java.util.Map;

public class EmailTemplateProperties extends BasicEmailProperties {
    private String template;
    private Map<String, Object> param;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }
}
