package com.zenvatix.component.qiniu.storage;

/**
 * 断点记录接口
 */
public interface Recorder {

    /**
     * 上传记录
     * @param key   上传记录key， 一般Recorder有可能在一个目录或数据库表中记录较多上传，通过key可以进行区分
     * @param data  上传记录数据,  一般情况下，里面包含了：
     *              1、上传块大小（blockSize）:最小合并块的大小不能小于4MB，除了最后一块小于4MB以外，
     *              2、数据块的上传进度（offset）:保存服务器返回的offset
     *              3、数据块的上传时间（time）:每次上传后都会修改这个时间
     *              4、上传任务的创建时间（created_at）：一旦第一次保存就不要修改它
     */
    void set (String key, byte[] data);

    /**
     * 获取上传记录
     * @param key   上传记录key， 一般Recorder有可能在一个目录或数据库表中只是上传，通过key可以进行区分
     */
    byte[] get (String key);

    /**
     * 删除已上传记录
     * @param key   上传记录key，一般Recorder有可能在一个目录或数据库表中只是上传，通过key可以进行区分
     */
    void del (String key);
}
