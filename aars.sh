#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin listed in target/aars-*.txt, puts their classes on the class path,
# and runs Debian's aapt once over the app's and the libraries' resources. It writes the R
# classes, the resources apk and the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/generated-sources/r $t/test-config/com/android/tools
res=() pkgs=(com.pdftron.pdf.tools)

unpack() {  # $1 list file, $2 class folder
  local list paths aar dir jar
  list=$(cat "$1" 2>/dev/null || true)
  IFS=: read -ra paths <<< "$list" || true
  for aar in "${paths[@]}"; do
    [ -f "$aar" ] || continue
    dir=$t/aars/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
      done
    fi
    [ "$2" = $t/classes ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack $t/aars-main.txt $t/classes
unpack $t/aars-test.txt $t/test-classes

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_

here=$(pwd)
cat > $t/test-config/com/android/tools/test_config.properties <<EOF
android_custom_package=com.dalrilia.documentviewer.docxreader.app
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$t/resources.ap_
EOF
