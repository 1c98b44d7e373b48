#!/usr/bin/env bash
# Android resources without Gradle (see ../shared/BUILD.md): puts every AAR's classes on the class
# path, builds R and the resource APK with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
unz() { unzip -qq -o "$@" || [ $? -eq 1 ]; }
res=() pkgs=(com.common.base)
for scope in compile provided runtime test; do
  for f in "$t/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$t/aar/$(basename "$f" .aar)
    unz "$f" -d "$d"
    dest=$t/classes; [ "$scope" = test ] && dest=$t/test-classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unz "$j" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    if [ "$scope" != test ] && [ -d "$d/res" ]; then
      # aapt v1 can't read some newer resource forms as they come.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/wenzy.apk"
# androidx.core reads the android:lStar index under both names.
find "$t/generated-sources/r" -name R.java -exec sed -i -E \
  's#^([[:space:]]*public static (final )?int )([A-Za-z0-9_]+)_lStar([[:space:]]*=[[:space:]]*[^;]+;)#&\n\1\3_android_lStar\4#' {} +
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/wenzy.apk
android_custom_package=im.maka.wenzy
PROPS
