// Stand-in for the comment SDK's (com.tr.pridatec) content source type: which kind of work a
// comment belongs to.
package com.tr.pridatec.sdk.bean;

public enum TrSourceType {
    Novel,
    Cartoon
}
