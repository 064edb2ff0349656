package cn.zenlatec.data.result;

/**
 * 统一响应: code 200 为成功, 其余为失败, msg 为说明.
 */
public class R<T> {
    private int code = 200;
    private String msg = "操作成功";
    private T data;

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public static class Builder<T> {
        private final R<T> r = new R<>();

        public Builder<T> data(T data) {
            r.data = data;
            return this;
        }

        public Builder<T> success() {
            r.code = 200;
            r.msg = "操作成功";
            return this;
        }

        public Builder<T> fail(String msg) {
            r.code = 500;
            r.msg = msg;
            return this;
        }

        public R<T> build() {
            return r;
        }
    }
}
