// Stand-in for the same three-class key under the name the copied TypeCache uses
// (com.kotlin.basiclib.user.TypeKey): firstClass, secondClass and softInfoRef are the three
// classes; keys with the same classes are equal.
package com.kotlin.basiclib.user;

public class TypeKey {

    public Class firstClass;
    public Class secondClass;
    public Class softInfoRef;

    public TypeKey() {
    }

    public TypeKey(Class first, Class second, Class third) {
        this.firstClass = first;
        this.secondClass = second;
        this.softInfoRef = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeKey)) {
            return false;
        }
        TypeKey other = (TypeKey) o;
        return firstClass == other.firstClass && secondClass == other.secondClass && softInfoRef == other.softInfoRef;
    }

    @Override
    public int hashCode() {
        int result = firstClass != null ? firstClass.hashCode() : 0;
        result = 31 * result + (secondClass != null ? secondClass.hashCode() : 0);
        return 31 * result + (softInfoRef != null ? softInfoRef.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "first=" + firstClass + ", second=" + secondClass + ", third=" + softInfoRef;
    }
}
