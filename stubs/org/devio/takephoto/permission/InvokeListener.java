// Stand-in for the unserved TakePhoto library (org.devio.takephoto): asked whether a take call may run now.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
