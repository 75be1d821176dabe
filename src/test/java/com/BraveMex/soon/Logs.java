package com.BraveMex.soon;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * What reached the stand-ins: the messages logged under one tag, in order.
 */
public class Logs {
    /**
     * The messages from every earlier log call under the tag, oldest first; an empty list if there
     * were none.
     */
    public static List<String> of(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    public static List<String> startingWith(String tag, String prefix) {
        return of(tag).stream().filter(message -> message.startsWith(prefix)).collect(Collectors.toList());
    }
}
