// Stand-in for AndroidAutoSize's me.jessyan.autosize.internal.CancelAdapt (not served here): the marker an
// activity implements to keep AutoSize from adapting its density. Nothing adapts densities here, so it only marks.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
