// Stand-in for the type that the copied library internals name com.tencent.connect.ResponseMessage; they only
// declare, store and hand on values of it.
package com.tencent.connect;

public class ResponseMessage {
}
