/*
 * Each nested class wraps one mutable public int, so code inside an anonymous listener can change
 * a value through a final holder reference.
 */
package com.evsavo.app.common.holder;

public class Holders {

    /**
     * 能用于直接点击事件使用的对象中属性值的修改
     */
    public static class ValueHolder {

        public int value;

        public ValueHolder(int value) {
            this.value = value;
        }
    }

    /**
     * 能用于直接点击事件使用的对象中属性值的修改
     */
    public static class IdHolder {

        public int value;

        public IdHolder(int value) {
            this.value = value;
        }
    }


}
