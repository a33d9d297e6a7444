/*
 * Holds an immutable header name and value that can travel through a Parcel. equals and hashCode
 * use both name and value, whereas compareTo orders by name alone. Two headers with the same name
 * and different values therefore compare as 0 yet are not equal. The parcel constructor reads the
 * two strings in the order writeToParcel writes them.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HttpHeader implements Parcelable, Comparable {
    public static final Creator<HttpHeader> CREATOR = new Creator<HttpHeader>() {
        @Override
        public HttpHeader createFromParcel(Parcel parcel) {
            return new HttpHeader(parcel);
        }

        @Override
        public HttpHeader[] newArray(int size) {
            return new HttpHeader[size];
        }
    };
    private static short[] encodedStrings = {16813, 16785, 16785, 16789, 16813, 16768, 16772, 16769, 16768, 16791, 16798, 16779, 16772, 16776, 16768, 16856, 16834, 20768, 20780, 20858, 20845, 20832, 20857, 20841, 20785, 20779};
    public final String name;
    public final String value;

    public HttpHeader(Parcel parcel) {
        this.name = parcel.readString();
        this.value = parcel.readString();
    }

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        int i;
        for (i = 0; i < end - start; ++i) {
            chars[i] = ((char) (HttpHeader.encodedStrings[start + i] ^ key));
        }

        return new String(chars);
    }

    @Override
    public int compareTo(Object other) {
        // Objects that are not headers sort after; equal names, both null included, give 0; a null
        // name on this side gives -1. Otherwise the String ordering is reduced to -1, 0 or 1.
        if (!(other instanceof HttpHeader)) {
            return 1;
        }

        if (TextUtils.equals(this.name, ((HttpHeader) other).getName())) {
            return 0;
        }

        if (this.name == null) {
            return -1;
        }

        int result = this.name.compareTo(((HttpHeader) other).getName());
        if (result > 0) {
            result = 1;
        } else if (result < 0) {
            result = -1;
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            return true;
        }

        // An exact class match is required, so a subclass instance never equals an HttpHeader.
        if ((other == null) || (HttpHeader.class != other.getClass())) {
            return result;
        }

        if (!TextUtils.equals(this.name, ((HttpHeader) other).name)) {
            return result;
        }

        if (!TextUtils.equals(this.value, ((HttpHeader) other).value)) {
            return result;
        }

        result = true;
        return result;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        int valueHash = 0;
        int nameHash = this.name != null ? this.name.hashCode() : 0;

        // The hash is 31 times the name hash plus the value hash, with nulls counting as 0. Name
        // "a" (hash 97) and a null value give 3007.
        int result = nameHash * 31;
        if (this.value != null) {
            valueHash = this.value.hashCode();
        }

        return result + valueHash;
    }

    @Override
    public String toString() {
        // The prefix and separator come from the string table. Name and value are each wrapped in
        // single quotes, and the text ends with a brace.
        String text = HttpHeader.decodeString(0, 17, 16869) + this.name + '\'' + HttpHeader.decodeString(17, 26, 20748) + this.value + '\'' + '}';

        return text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.value);
    }
}
