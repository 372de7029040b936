#!/usr/bin/env bash
# Maven's generate-sources: fetches tools/libraries.txt (AARs unless :jar) without transitive dependencies (AAR POMs
# name theirs without a type), unpacks their classes into target/classes, makes R for the app and
# each library with Debian's aapt, packs target/res.ap_ with the assets for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/libs $T/classes $T/test-classes/com/android/tools
if [ ! -f $T/libs/done ]; then
  {
    echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>libs</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v t; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-aar}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < tools/libraries.txt
    echo '</dependencies></project>'
  } > $T/libs/pom.xml
  mvn -B -q -f $T/libs/pom.xml dependency:copy-dependencies -DoutputDirectory=. && touch $T/libs/done
fi
rm -rf $T/aar $T/gen && mkdir -p $T/aar $T/gen
res=() pkgs=()
for lib in $T/libs/*.jar $T/libs/*.aar; do
  case $lib in
    *.jar) unzip -qo "$lib" -d $T/classes; continue ;;
  esac
  d=$T/aar/$(basename "$lib" .aar)
  unzip -qo "$lib" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/classes/META-INF $T/classes/module-info.class
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen --extra-packages "$extra" -F $T/res.ap_
(cd src/main && jar -u -0 -f ../../$T/res.ap_ assets)
printf 'android_resource_apk=%s\nandroid_custom_package=com.it.lepandiscount\n' "$(pwd)/$T/res.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
