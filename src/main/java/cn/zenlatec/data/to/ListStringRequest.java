/*
 * Request body listing ids; NotBlank rejects a missing or empty list, answering 400.
 */
package cn.zenlatec.data.to;

import cn.zenlatec.annotation.vaild.NotBlank;

import java.util.List;

public class ListStringRequest {
    @NotBlank(message = "ID列表不能为空")
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
