/*
 * Stand-in for JPush (cn.jpush.android.api.TagAliasCallback), a push service that is not rebuilt
 * here: the answer to an alias request (0 = success).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
