// Stand-in for the Xiaomi push SDK (not served by any public registry); written from the app's callers.
package com.xiaomi.channel.commonutils.logger;

/**
 * Where the push client writes its log lines.
 */
public interface LoggerInterface {

    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
