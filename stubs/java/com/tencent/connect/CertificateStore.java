// Stand-in for the type that the copied library internals name com.tencent.connect.CertificateStore; they only
// declare, store and hand on values of it.
package com.tencent.connect;

public class CertificateStore {
}
