#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes onto the class path), runs aapt on
# the manifest and src/main/res with the AARs' res/, and compiles the R classes it writes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/gen" "$t/test-aars/classes"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aars/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$OLDPWD/$aar")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$OLDPWD/$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$t"/test-aars/*.aar; do
  (cd "$t/test-aars" && jar xf "$OLDPWD/$aar" classes.jar && cd classes && jar xf ../classes.jar)
done
rm -rf "$t/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
[ -d src/main/assets ] && res+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/resources.ap_" \
  --extra-packages "$extra"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -d "$t/classes" $(find "$t/gen" -name R.java)
