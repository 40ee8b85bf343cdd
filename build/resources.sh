#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
# classes in target/classes, adjusts their resources for Debian's aapt 1, links them with ours
# into target/app.ap_ and the R classes, and writes Robolectric's test config.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/r"
mkdir -p "$t/aar" "$t/r" "$t/classes" "$t/test-classes/com/android/tools"
res=() packages=()
for aar in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  unzip -qqo "$d/classes.jar" -d "$t/classes"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  # An R class only for each library whose code reads one
  if unzip -p "$d/classes.jar" | grep -a "${p//.//}/R\\$" >/dev/null; then packages+=("$p"); fi
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v[3-9][0-9]
  find "$d/res" -name '*.xml' -print0 | xargs -0r perl -0pi -e '
    BEGIN { for my $f (@ARGV) { open my $h, "<", $f; local $/; $_ = <$h>;
      $macro{$1} = $2 while m{<macro name="([^"]+)">([^<]*)</macro>}g } }
    s{<macro name="[^"]+">[^<]*</macro>\s*}{}g;
    s{\@macro/([\w.]+)}{$macro{$1}}ge;
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" name="$1">$2</item>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="android:lStar"/>}{}g;
    s{"\@id/}{"\@+id/}g if $ARGV =~ m{/layout[^/]*/};'
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -J "$t/r" -F "$t/app.ap_"
find "$t/r" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*\*.*?\*/\s*}{}gs;
  s{^(\s*)public static final int ColorStateListItem_lStar = (\d+);}{$&\n$1public static final int ColorStateListItem_android_lStar = $2;}m'
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.brinonex.app\n' \
  "$PWD/$t/app.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
