// Stand-in for the type that the copied library internals name com.bilibili.api.UploadResult; they only
// declare, store and hand on values of it.
package com.bilibili.api;

public class UploadResult {
}
