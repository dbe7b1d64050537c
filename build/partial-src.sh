#!/usr/bin/env bash
# Links the parts of src/main/java named in build/partial-sources.txt (one path a line, files or
# folders) into $1, the source root the build compiles while the tree does not compile whole.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf "$1"; mkdir -p "$1"
grep -v '^#' build/partial-sources.txt | sed '/^$/d' | while read -r p; do
  mkdir -p "$1/$(dirname "$p")"
  cp -rsf "$PWD/src/main/java/$p" "$1/$(dirname "$p")/"
done
