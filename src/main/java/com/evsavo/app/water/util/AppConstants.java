/*
 * Holds shared constants: a page size and the string keys under which screens put and read values,
 * such as entities, ids and flags, in bundles.
 */
package com.evsavo.app.water.util;

/**
 * 类描述：存储项目中的常量键值等
 */
public final class AppConstants {

    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    public static final int PAGE_SIZE = 10;

    public static final String APP_TOKEN_KEY = "KEY_APP_TOKEN";
    public static final String ACCOUNT_TYPE_KEY = "KEY_ACCOUNT_TYPE";
    public static final String ENTITY_KEY = "KEY_ENTITY";

    public static final String NEWS_TYPE_KEY = "KEY_NEWS_TYPE";
    public static final String NEWS_BEAN_KEY = "KEY_NEWS_BEAN";

    public static final String INSTRUCTION_TYPE_KEY = "KEY_INSTRUCTION_TYPE";//指令项类型
    /**
     * INSTRUCTION_TYPE_KEY, INSTRUCTION_TYPE_KEY_ALT and INSTRUCTION_TYPE_KEY_SECOND hold the same
     * string, so a value written under any one of them is read back under the others.
     */
    public static final String INSTRUCTION_TYPE_KEY_ALT = "KEY_INSTRUCTION_TYPE";//指令项类型
    public static final String INSTRUCTION_TYPE_KEY_SECOND = "KEY_INSTRUCTION_TYPE";//指令项类型

    public static final String COMPLAIN_DEALWITH_KEY = "KEY_COMPLAIN_DEALWITH";//投诉建议是否已处理

    public static final String RIVER_ID_KEY = "KEY_RIVER_ID";
    public static final String RIVER_NAME_KEY = "KEY_RIVER_NAME";

    // 收藏列表放还是删除
    public static final String COLLECTION_POSITION_KEY = "KEY_COLLECTION_POSITION";
    public static final String IS_HAS_COLLECTED_RIVER_KEY = "KEY_IS_HAS_COLLECTED_RIVER";
    // 用户信息
    public static final String USER_INFO_KEY = "KEY_USER_INFO";
    // 父级类型
    public static final String PARENT_TYPE_KEY = "KEY_PARENT_TYPE";
    /**
     * Unlike the other keys, this one is lower case. Keys match exactly, so readers must use this
     * constant rather than retyping the text.
     */
    public static final String COLLECT_RIVER_LIST_KEY = "key_collect_river_list";

    public static final String IMAGES_LIST_KEY = "KEY_IMAGES_LIST";

    public static final String LAT_KEY = "KEY_LAT";
    public static final String LNG_KEY = "KEY_LNG";
}
