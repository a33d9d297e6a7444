// Stand-in for the image loader's counted resource that the copied active-resource holder keeps
// (com.tencent.connect.RefCountedResource): a resource of the loader's resource type.
package com.tencent.connect;

public interface RefCountedResource extends com.google.gason.R$attr {
}
