// Stand-in for the image loader's key of up to three classes, called
// com.kotlin.basiclib.user.ClassTripleKey by the copied cache (com.taobao.accs.R$style): first,
// ExtraData and softInfoRef are the three classes; keys with the same classes are equal.
package com.kotlin.basiclib.user;

public class ClassTripleKey {

    public Class first;
    public Class ExtraData;
    public Class softInfoRef;

    public ClassTripleKey(Class first, Class second, Class third) {
        this.first = first;
        this.ExtraData = second;
        this.softInfoRef = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey other = (ClassTripleKey) o;
        return first == other.first && ExtraData == other.ExtraData && softInfoRef == other.softInfoRef;
    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (ExtraData != null ? ExtraData.hashCode() : 0);
        return 31 * result + (softInfoRef != null ? softInfoRef.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "first=" + first + ", second=" + ExtraData + ", third=" + softInfoRef;
    }
}
