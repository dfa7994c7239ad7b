#!/usr/bin/env bash
# Android AARs and resources for a plain Maven build (no Gradle, no SDK).
# Run by maven-antrun-plugin in generate-sources, after maven-dependency-plugin copied
# every AAR dependency to target/aar-files/ (repository layout).
#   $1 = project basedir   $2 = build directory (target)   $3 = classes directory (target/classes)
# Produces:
#   target/aars/<g>/<a>/<v>/...                  each AAR unzipped
#   target/classes/**                            classes of every AAR's classes.jar and libs/*.jar
#   target/resources.ap_                         linked resources (resources.arsc + compiled xml) for Robolectric
#   target/generated-sources/aapt-r/<pkg>/R.java  R of every AAR package (the app's own R is committed)
set -euo pipefail
base=$1; out=$2; classes=$3   # aapt2 comes with Debian's package aapt
framework=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/aapt-r

for t in aapt2 unzip; do
  command -v "$t" >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unzip AARs; their jars into target/classes
mkdir -p "$out/aars" "$classes"
n=0; dirs=()
while IFS= read -r aar; do
  rel=${aar#"$out/aar-files/"}; d=$out/aars/${rel%.aar}
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    touch "$d/.unpacked"
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  dirs+=("$d"); n=$((n+1))
done < <(find "$out/aar-files" -name '*.aar' | sort)
rm -rf "$classes/META-INF/MANIFEST.MF" "$classes/META-INF/versions" "$classes/module-info.class"

# 2. link: app res wins over every AAR's res
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
committed_r=$(find "$base/src/main/java" -name R.java | sort)   # both packages' committed R files share one id space
res_dirs=()
pkgs=()
for d in "${dirs[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=("$d/res"); fi
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"

# aapt2: compile every res dir, link twice: pass 1 learns the
# real resource names (--emit-ids), pass 2 pins every resource named in the committed R.java files (--stable-ids).
flat=$out/aapt2; mkdir -p "$flat"
link_args=()
for r in "${res_dirs[@]}"; do
  z=$(dirname "$r")/res.aapt2.zip
  [ -f "$z" ] || aapt2 compile --dir "$r" -o "$z" 2> >(grep -v 'warn: generated id' >&2)
  link_args+=(-R "$z")
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
link_args+=(-R "$flat/app.zip")
common=(link -I "$framework" --manifest "$manifest" --auto-add-overlay "${link_args[@]}")
aapt2 "${common[@]}" -o "$flat/pass1.ap_" --emit-ids "$flat/emitted-ids.txt" 2> >(grep -v 'warn: generated id' >&2)
# committed R.java -> "type/Field_name 0x7f..." ; emitted "pkg:type/real.name = 0x.."
awk '/class[ \t]+[A-Za-z_]+/ { t=$0; sub(/.*class[ \t]+/, "", t); sub(/[^A-Za-z_].*/, "", t); type=t; next }
     /int[ \t]+[A-Za-z0-9_]+[ \t]*=[ \t]*0x[0-9a-fA-F]+/ && type != "styleable" {
       n=$0; sub(/.*[ \t]int[ \t]+/, "", n); v=n; sub(/[ \t]*=.*/, "", n); sub(/.*=[ \t]*/, "", v); sub(/[^0-9a-fA-Fx].*/, "", v)
       print type "/" n, v }' $committed_r | sort -u > "$flat/committed-ids.txt"
awk 'NR==FNR { id[$1]=$2; next }
     { split($1, a, ":"); key=a[2]; gsub(/[.:-]/, "_", key); if (key in id) print $1 " = " id[key] }' \
    "$flat/committed-ids.txt" "$flat/emitted-ids.txt" > "$flat/stable-ids.txt"
set -x
aapt2 "${common[@]}" -o "$out/resources.ap_" --stable-ids "$flat/stable-ids.txt" \
  --java "$gen" --extra-packages "$extra" 2> >(grep -v 'warn: generated id' >&2)
{ set +x; } 2>/dev/null
echo "aapt2: pinned $(wc -l < "$flat/stable-ids.txt") of $(wc -l < "$flat/committed-ids.txt") committed R ids"
# 3. the app's R is committed (fixed ids): drop the generated copy
rm -f "$gen/${app_pkg//.//}/R.java"
echo "android-res: $n AARs, ${#res_dirs[@]} AAR res dirs linked, R.java for $(find "$gen" -name R.java | wc -l) AAR packages"
