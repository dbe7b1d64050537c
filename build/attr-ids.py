#!/usr/bin/env python3
"""Run by android-res.sh after aapt. AttrIds.java reads the app's own attributes by the ids an
aapt2 build gives them (type 03); aapt v1 must put attributes in type 01. res/values/public.xml
pins those attributes to the same entry ids in type 01, and this rewrites the attribute resource
maps of the compiled XML files in resources.ap_ so that layouts carry them under type 03, where
obtainStyledAttributes(attrs, AttrIds.*) looks for them.
Usage: attr-ids.py public.xml resources.ap_"""
import re, struct, sys, zipfile, os

public, apk = sys.argv[1], sys.argv[2]
pinned = {int(i, 16) for i in re.findall(r'<public type="attr" name="[^"]+" id="(0x7f01[0-9a-fA-F]{4})"',
                                          open(public).read())}

def patch(data):
    if struct.unpack_from('<HHI', data, 0)[0] != 0x0003:  # RES_XML_TYPE
        return data
    out = bytearray(data)
    pos = struct.unpack_from('<H', data, 2)[0]
    while pos < len(data):
        kind, header, size = struct.unpack_from('<HHI', data, pos)
        if kind == 0x0180:  # RES_XML_RESOURCE_MAP_TYPE
            for off in range(pos + header, pos + size, 4):
                rid = struct.unpack_from('<I', data, off)[0]
                if rid in pinned:
                    struct.pack_into('<I', out, off, (rid & 0xff00ffff) | 0x00030000)
        pos += size
    return bytes(out)

tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = zin.read(info)
        if info.filename.startswith('res/') and info.filename.endswith('.xml'):
            data = patch(data)
        zout.writestr(info, data)
os.replace(tmp, apk)
