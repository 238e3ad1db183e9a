package com.jalsania.wenta.network.entity;

/**
 * 上传声音文件后生成的Value
 */
public class UploadVoiceBean extends BTBean {
    /** 数据 */
    public Value value;

    /**
     * 上传语音文件后获取的url
     */
    public class Value {
        /** 声音Url */
        public String voiceUrl;
    }
}
