// Stand-in for Glide's DataFetcher as the copied source-generator callback reads it
// (androidx.core.ReflectiveHandler): getSession() names where its data comes from (Glide's
// DataSource, com.tencent.connect.ErrorContext here).
package androidx.core;

import com.tencent.connect.ErrorContext;

public interface ReflectiveHandler {
    ErrorContext getSession();
}
