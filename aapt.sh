#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after dependency:copy-dependencies has put the
# compile/runtime AARs in $T/aar and the test-only AARs (androidx.test:monitor...) in $T/aar-test.
# 1. unzips each AAR, and its classes.jar (+ libs/*.jar) into $T/classes, or $T/aar-test-classes for test-only ones;
# 2. aapt (v1): src/main/res + the AARs' res -> $T/app.ap_ and R.java for the app and every AAR package;
# 3. writes the Robolectric build-system config com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-$PWD/target}; ARGS=(); PKGS=()
pkg() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
for kind in aar aar-test; do
  out=$T/classes; [ $kind = aar-test ] && out=$T/aar-test-classes
  mkdir -p $out
  for f in $T/$kind/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}; rm -rf $d; unzip -qo "$f" -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
    if [ $kind = aar ] && [ -s $d/R.txt ]; then
      [ -d $d/res ] && ARGS+=(-S $d/res)
      PKGS+=($(pkg $d/AndroidManifest.xml))
    fi
  done
done
[ -d src/main/assets ] && ARGS+=(-A src/main/assets)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${ARGS[@]}" -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$(pkg src/main/AndroidManifest.xml)
EOT
