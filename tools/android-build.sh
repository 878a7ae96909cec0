#!/usr/bin/env bash
# Does the Android packaging steps that Maven lacks, from the AARs that maven-dependency-plugin
# copied into target/aar: Debian's aapt makes R for the app and for each library package, and the
# resource apk, with the assets, that Robolectric loads; each AAR's classes.jar is unpacked into
# target/classes, so it is on the compile and test class paths.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
res=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/generated-sources/r"
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}"
  unzip -qo "$file" -d "$aar"
  if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  if [ -f "$aar/classes.jar" ]; then unzip -qo "$aar/classes.jar" -d "$target/classes"; fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m -M src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
