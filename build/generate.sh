#!/bin/bash
# generate-sources step: unpacks the AAR and apklib libraries that Maven fetched into target/libs,
# makes R and the resource package with Debian's aapt, and writes Robolectric's test config.
set -e
base="$1"; t="$2"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar" "$t/apklib" "$t/generated-sources/r"

unpack_aar() { # name, then the jars inside it to unpack into a classes folder
  local name="$1" into="$2"; shift 2
  rm -rf "$t/aar/$name"; mkdir -p "$t/aar/$name"
  unzip -qo "$t/libs/$name.aar" -d "$t/aar/$name"
  for jar in "$@"; do [ -f "$t/aar/$name/$jar" ] && [ -n "$into" ] && unzip -qo "$t/aar/$name/$jar" -d "$into"; done
  return 0
}
unpack_aar support-v4 "$t/classes" classes.jar libs/internal_impl-23.2.1.jar
unpack_aar monitor ""   # surefire puts target/aar/monitor/classes.jar on the test class path

for lib in viewpagerindicator pulltorefresh; do
  rm -rf "$t/apklib/$lib"; mkdir -p "$t/apklib/$lib"
  unzip -qo "$t/libs/$lib.apklib" -d "$t/apklib/$lib"
done
# IcsLinearLayout narrows a method that LinearLayout of SDK 35 makes protected, so it doesn't compile
# there; it and the two indicators built on it are not used here.
(cd "$t/apklib/viewpagerindicator/src/com/viewpagerindicator" && rm -f IcsLinearLayout.java IconPageIndicator.java TabPageIndicator.java)

res=(-S "$base/src/main/res")
for lib in viewpagerindicator pulltorefresh; do res+=(-S "$t/apklib/$lib/res"); done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -m -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages com.rallario.acetheme:com.rallario.menu:net.londatiga.android:com.viewpagerindicator:com.handmark.pulltorefresh.library

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.rallario.launcher
PROPS
