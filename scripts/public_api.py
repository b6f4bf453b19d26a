#!/usr/bin/env python3
"""Compile-time view of android-all's PopupWindow without its hidden overload.

javac compiles against android-all, which holds the framework's hidden (@hide) methods too. Beside
the public showAtLocation(View, int, int, int), PopupWindow there has showAtLocation(IBinder, int,
int, int), and a call with findViewById(...) as first argument matches both. This copies
PopupWindow.class without the hidden overload into target/classes, which comes first on the compile
classpath; the pom deletes the copy again once the classes are compiled.
Usage: scripts/public_api.py <android-all.jar> <classes dir>
"""
import os
import struct
import sys
import zipfile

CLASS = "android/widget/PopupWindow.class"
HIDDEN = ("showAtLocation", "(Landroid/os/IBinder;III)V")


def constant_pool(data):
    """The UTF-8 entries by index, and the offset after the pool."""
    count = struct.unpack_from(">H", data, 8)[0]
    utf8, pos, i = {}, 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack_from(">H", data, pos + 1)[0]
            utf8[i] = data[pos + 3:pos + 3 + length].decode("utf-8", "replace")
            pos += 3 + length
        else:
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    return utf8, pos


def members(data, pos):
    """(start, end, name index, descriptor index) of each field or method from pos, and the end."""
    count = struct.unpack_from(">H", data, pos)[0]
    pos += 2
    found = []
    for _ in range(count):
        start = pos
        name, desc, attrs = struct.unpack_from(">HHH", data, pos + 2)
        pos += 8
        for _ in range(attrs):
            pos += 6 + struct.unpack_from(">I", data, pos + 2)[0]
        found.append((start, pos, name, desc))
    return found, pos


def main(jar, classes):
    with zipfile.ZipFile(jar) as z:
        data = z.read(CLASS)
    utf8, pos = constant_pool(data)
    interfaces = struct.unpack_from(">H", data, pos + 6)[0]
    pos += 8 + 2 * interfaces
    _, pos = members(data, pos)
    methods_at = pos
    methods, _ = members(data, pos)
    kept = [m for m in methods if (utf8[m[2]], utf8[m[3]]) != HIDDEN]
    out = bytearray(data[:methods_at]) + struct.pack(">H", len(kept))
    for start, end, _, _ in kept:
        out += data[start:end]
    out += data[methods[-1][1]:]
    target = os.path.join(classes, CLASS)
    os.makedirs(os.path.dirname(target), exist_ok=True)
    with open(target, "wb") as f:
        f.write(out)


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
