// Stand-in for the type that the copied internals name com.bilibili.live.q_2: LabelDecryptor
// implements it and XorStringHolder keeps a field of it; neither calls a member.
package com.bilibili.live;

public interface q_2 {
}
