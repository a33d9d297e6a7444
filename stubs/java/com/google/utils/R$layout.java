// Stand-in for the JSON library's instance creator, called com.google.utils.R$layout by the
// copied internals (gson's InstanceCreator under a borrowed name): a(type) makes a new instance of
// the type.
package com.google.utils;

import java.lang.reflect.Type;

public interface R$layout {

    Object a(Type type);
}
