// Stand-in for the JSON tree element base class that the copied internals call com.taobao.accs.z:
// the tree's AttributeBase under this name; its subclasses (object, primitive) bring their own
// equals and hashCode.
package com.taobao.accs;

public abstract class z extends AttributeBase {
}
