#!/usr/bin/env python3
"""Mirrors src/main/java into the build's source root, less the files build-excludes.txt names.

usage: sources.py SRC EXCLUDES OUT
EXCLUDES holds one path a line, relative to SRC ('#' starts a comment); a path ending in '/' names a folder.
"""
import os, shutil, sys

src, excludes, out = sys.argv[1:4]
files, folders = set(), []
for line in open(excludes, encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line.endswith('/'):
        folders.append(line)
    elif line:
        files.add(line)
unknown = [f for f in files if not os.path.isfile(os.path.join(src, f))]
if unknown:
    sys.exit('build-excludes.txt names files that do not exist: ' + ', '.join(sorted(unknown)))
shutil.rmtree(out, ignore_errors=True)
kept = 0
for root, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), src).replace(os.sep, '/')
        if rel in files or any(rel.startswith(f) for f in folders):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, n), os.path.join(out, rel))
        kept += 1
print(f'[sources] {kept} files of {src} in the build, {len(files)} files and {len(folders)} folders left out')
