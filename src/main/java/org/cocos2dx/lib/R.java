package org.cocos2dx.lib;

/**
 * R 常量类
 * string
 */

public final class R {
    private R(){}

    public static final class string {
        // 完成事件按钮
        public static final int done = 0x7f09001f;

        // 前往事件按钮
        public static final int go = 0x7f090020;

        // 下一项事件按钮
        public static final int next = 0x7f090021;

        // 搜索事件按钮
        public static final int search = 0x7f090022;

        // 发送事件按钮
        public static final int send = 0x7f090023;

        private string(){}
    }
}
